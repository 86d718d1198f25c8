package view;

import data.ReferenceImage;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CellRenderJTree extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;
	
	private static CellRenderJTree cellRenderJTree = new CellRenderJTree();
	
	//Permet de gerer l'apparence de l'arborecence
	@Override
	public Component getTreeCellRendererComponent(JTree tree,Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
	    // The super call resets the text, icon and colours for every cell. The icon set below
	    // therefore applies to this row only, and the shared instance carries nothing over to the
	    // next row.
	    super.getTreeCellRendererComponent(tree, value, sel,expanded, leaf, row,hasFocus);
	    if (leaf) {
	    	String extension = null;
	    	extension = value.toString().endsWith(".xml")? ".xml" : extension;
	    	extension = value.toString().endsWith(".ps") ? ".ps" : extension;
	    	extension = value.toString().endsWith(".pf") ? ".pf" : extension;
    	
	    	if (extension != null && value.toString().endsWith(extension)) {
	    		// For "plan.xml" this gives 4, and the icon key becomes "plan".
	    		int positionDernierPoint = value.toString().lastIndexOf(extension); // On copie la chaine en enlevant l'extension du fichier
		      
	    		// A name made only of the extension, such as ".xml", gives 0 and keeps the default
	    		// leaf icon.
	    		if (positionDernierPoint > 0) {
		        	ImageIcon imageIcon = ReferenceImage.getMiniMiniature(
	        		value.toString().substring(0, positionDernierPoint),35,35); //On affecte la minimatiature (35x35) a l'arborecence
	        	if (imageIcon != null) {
	        		setIcon(imageIcon);
	        	}
	        	
	        }
	    	}
	    	
	    } else {
	    	setToolTipText(null); //pas de tooltip pour les noeuds
	    }
	
	    return this;
	}
	
	/**
	   * Retourne l'instance de la classe
	   */
	  public static CellRenderJTree getInstance(){
		  return cellRenderJTree;
	  }
}
