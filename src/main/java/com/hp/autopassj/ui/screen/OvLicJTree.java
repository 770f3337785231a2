/*
 * Builds the license-management navigation tree for an AutoPass group from localized labels and
 * preselects the node for a requested screen. The full tree, or an OEM variant without the
 * retrieve entry, comes from nested arrays that ProcessNodes turns into nodes; in the reduced mode
 * addEnabledNodes and addSubNodes build just one branch. createTree stores the new tree and its
 * root in static fields, and NodeSelector then selects by row number, so the model and any
 * expansion must be in place before selection. A selection listener from OvLicJTreeActionListener,
 * which maps the same labels to screens, is attached last.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.config.DefaultValues;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class OvLicJTree extends JTree {
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",DefaultValues.DEFAULT_AUTOPASSJ_LOCALE);
    /**
     * Shared by all callers: each createTree call replaces it, and NodeSelector works on whatever
     * it holds.
     */
    private static OvLicJTree tree;
    /**
     * addEnabledNodes also writes this field directly before createTree assigns its result, so
     * both writes refer to the same node.
     */
    private static DefaultMutableTreeNode root; 


    /**
     * The argument is ignored, and the implicit super call leaves JTree's default sample model,
     * which createTree later replaces with setModel.
     */
    public OvLicJTree(DefaultMutableTreeNode root)
    { 
    }

     /**
      * Node ids: 1 and 4 select Install, 2 selects retrieve, 3 selects install from file, and 5 to
      * 8 select report, backup, remove and recover. The value 101 means OEM, which drops the
      * Retrieve/Install child. With disableOtherNodes set, only the branch for the given id is
      * built.
      */
     public static OvLicJTree createTree( int nodeToBeSelected, boolean disableOtherNodes , final String argAutopassGroup) throws Exception
     {   
	 rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());	     
	     // Layout read by ProcessNodes: the first element is a node's label, and a nested array is
	     // a subtree whose own first element is its label. Install therefore gets the two
	     // following array entries as children, and the next four labels become siblings of
	     // Install.
	     Object nodes[] = { rb.getString("License_Management"),
                new Object[] { rb.getString("Install_License_Key"),
                           rb.getString("Retrieve/Install_License_Key"),
                           rb.getString("Install/Restore_License_Key_from_file")
                                     },
                           rb.getString("Report_License_Key"),
                           rb.getString("Backup_License_File"),
                           rb.getString("Remove_License_Key"),
                           rb.getString("Recover_License_Key")                          
                 };
		
	    // Same shape with the retrieve entry removed, so Install has one child and every later row
	    // moves up by one when Install is expanded.
	    Object nodes_OEM[] = { rb.getString("License_Management"),
                new Object[] { rb.getString("Install_License_Key"),
                           rb.getString("Install/Restore_License_Key_from_file")
                                     },
                           rb.getString("Report_License_Key"),
                           rb.getString("Backup_License_File"),
                           rb.getString("Remove_License_Key"),
                           rb.getString("Recover_License_Key")                          
                 };

        
        if(!disableOtherNodes)
         {
	    	if (nodeToBeSelected == ScreenFactory.RET_OEM_FLAG) { 
	    		root = ProcessNodes(nodes_OEM);
	        }
	    	else {
	    		root = ProcessNodes(nodes);
	        }
	    }
	    else
	    {
	    	// Only the branch for the requested id is built, under a fresh root.
	    	root = addEnabledNodes( nodeToBeSelected , argAutopassGroup);  
	    }
	    
	    
	    tree  = new OvLicJTree(root);   
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		renderer.setTextNonSelectionColor(Color.black);
		renderer.setBackgroundNonSelectionColor(Color.white);
		tree.setCellRenderer(renderer);
		
		

	    tree.setFont(new Font("SansSerif",Font.PLAIN,12));
	    tree.setBackground(Color.white);
	    tree.setForeground(Color.white);
	    tree.setEditable(false);
	    // Needed because the constructor drops its argument; without this line the default sample
	    // content would show instead of these nodes.
	    tree.setModel(new DefaultTreeModel(root));
        // Makes the ancestors of a selected row expand, so the preselected node is visible.
        tree.setExpandsSelectedPaths(true);
	    tree.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);       
	    
	    // Must run after the model is set, since it selects by row and rows exist only for the
	    // current model's visible nodes.
	    NodeSelector( nodeToBeSelected , disableOtherNodes);

	    // Building a new listener also refreshes the shared label-to-screen table with this
	    // group's locale before the listener is attached.
	    OvLicJTreeActionListener listener= new OvLicJTreeActionListener(argAutopassGroup);
	    listener.AddSelectionListener(tree, argAutopassGroup);
        
	    tree.setVisible(true);          
	  
	    return tree;     
	}

	/**
	 * Recursive: for {A, {B, C}, D} it returns A with children B and D, and C under B. A nested
	 * array that holds only a label gives a leaf.
	 */
	private static DefaultMutableTreeNode ProcessNodes(Object[] nodes) {
	    DefaultMutableTreeNode node =new DefaultMutableTreeNode(nodes[0]);
		    DefaultMutableTreeNode child;
		    for(int i=1;i<nodes.length;++i)
		    {
		      Object nodeSpecifier=nodes[i];
		      if(nodeSpecifier instanceof   Object[])
		      {
		       child=ProcessNodes((Object[])nodeSpecifier);
		      }
		      else
		      {
		       child=new DefaultMutableTreeNode(nodeSpecifier);
		      }
		      
		      node.add(child);
		    }
	    return node;
			
	}

	private static DefaultMutableTreeNode  addEnabledNodes( int nodeToBeSelected, final String argAutopassGroup)
	{
       rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());

	   root = new DefaultMutableTreeNode(rb.getString("License_Management"));

	   String nodeName = new String();
       
	   // The OEM id and the from-file id both yield the from-file node.
	   if (nodeToBeSelected == ScreenFactory.RET_OEM_FLAG || nodeToBeSelected == ScreenFactory.RET_LICENSE_FROM_FILE) { 
	   nodeName = rb.getString("Install/Restore_License_Key_from_file");
       }
        if (nodeToBeSelected == ScreenFactory.RET_REPORT_LIC) { 
        	nodeName = rb.getString("Report_License_Key");
        }
        if (nodeToBeSelected == ScreenFactory.RET_LICENSE_BACKUP) {
        	nodeName = rb.getString("Backup_License_File");
        }
        if (nodeToBeSelected == ScreenFactory.RET_REMOVE_LIC) {
        	nodeName = rb.getString("Remove_License_Key");
        }
        if (nodeToBeSelected == ScreenFactory.RET_RECOVER_LIC) {
        	nodeName = rb.getString("Recover_License_Key");
        }
        // Three ids lead to Install, which is the only node here that receives the two sub-entries
        // below it.
        if (nodeToBeSelected == ScreenFactory.RET_INSTALL_LICENSE_KEY || nodeToBeSelected == ScreenFactory.RET_INET_ORD_VAL_SCR || nodeToBeSelected == ScreenFactory.RET_REQUEST_EMAIL) {
        	nodeName = rb.getString("Install_License_Key");
        }
       
       DefaultMutableTreeNode tempNode = new DefaultMutableTreeNode(nodeName);
       root.add(tempNode);       
       if(nodeToBeSelected == ScreenFactory.RET_INSTALL_LICENSE_KEY || nodeToBeSelected == ScreenFactory.RET_INET_ORD_VAL_SCR || nodeToBeSelected == ScreenFactory.RET_REQUEST_EMAIL)
    	   addSubNodes(tempNode, argAutopassGroup);
       	
       return root;
	}
	
	/**
	 * Appends the retrieve entry and then the from-file entry, so once Install is expanded they
	 * sit on rows 2 and 3.
	 */
	private static DefaultMutableTreeNode addSubNodes (DefaultMutableTreeNode mainNode, final String argAutopassGroup)
	{
        rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getConfiguration(argAutopassGroup).getConfigurationManager().getUserLocale());
                String[] nodeNames = {
                        rb.getString("Retrieve/Install_License_Key"),
                        rb.getString("Install/Restore_License_Key_from_file")
                                };
                        
	   	DefaultMutableTreeNode tempNode;
       	for (int i=0; i<nodeNames.length;++i)
       	{
       		tempNode = new DefaultMutableTreeNode (nodeNames[i]);
       		mainNode.add(tempNode);
       	}
       	return mainNode;
	}
	
	/**
	 * Row numbers assume the root is row 0 and Install is row 1. Id 4 has no node of its own and
	 * selects Install. In the full tree Install is expanded for ids 1 to 4 and ids 1 to 3 fall on
	 * rows 1 to 3, while ids 5 to 8 fall on rows 2 to 5 below the collapsed Install. In the
	 * reduced tree ids 1 and 2 use the id as the row, while the others select row 1.
	 */
	private static OvLicJTree NodeSelector(int nodeToBeSelected, boolean disableOtherNodes)
	{ 
		
	    if (disableOtherNodes)
	    {
	    	if( nodeToBeSelected==ScreenFactory.RET_INSTALL_LICENSE_KEY || nodeToBeSelected == ScreenFactory.RET_INET_ORD_VAL_SCR || nodeToBeSelected == ScreenFactory.RET_REQUEST_EMAIL)
		     {
	    	    // Expanding first gives the children rows of their own; in this branch Install is
	    	    // row 1 and its sub-entries are rows 2 and 3.
	    	    tree.expandRow(1);
	    	    tree.setSelectionRow (nodeToBeSelected == ScreenFactory.RET_REQUEST_EMAIL ? 1 : nodeToBeSelected);
			 }
		     else 
		     {
		    	 // The single non-Install node sits on row 1, directly under the root.
		    	 tree.setSelectionRow(1);
		     }
	    }
	    else
	    {   
            if(nodeToBeSelected == ScreenFactory.RET_INSTALL_LICENSE_KEY || nodeToBeSelected == ScreenFactory.RET_INET_ORD_VAL_SCR || nodeToBeSelected == ScreenFactory.RET_LICENSE_FROM_FILE || nodeToBeSelected == ScreenFactory.RET_REQUEST_EMAIL || nodeToBeSelected == ScreenFactory.RET_OEM_FLAG )
			     tree.expandRow(1);
			// For the OEM id Install is expanded, and its only child, the from-file entry, is on
			// row 2.
			if (nodeToBeSelected == ScreenFactory.RET_OEM_FLAG)
				tree.setSelectionRow(2);
			else if (nodeToBeSelected > 4)
				tree.setSelectionRow(nodeToBeSelected - 3);
			else
				tree.setSelectionRow (nodeToBeSelected == ScreenFactory.RET_REQUEST_EMAIL ? 1 : nodeToBeSelected); 
	    }
	    return tree;
	}
}
