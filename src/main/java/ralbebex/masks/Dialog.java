/*
 * Shows a given text in a small Swing dialog, with a text pane above a button, stacked vertically
 * in a 400 by 300 window.
 */
package ralbebex.masks;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextPane;

public class Dialog extends javax.swing.JDialog {
	private JTextPane jTextPane1;
	private JButton jButton1;

	/**
	 * Because it takes a single String rather than String[], the JVM cannot launch it. Each call
	 * builds a fresh owner frame for its dialog.
	 */
	public static void main(String Text_Printed)
	{
		JFrame frame = new JFrame();
		Dialog inst = new Dialog(frame , Text_Printed);
		inst.setVisible(true);
	}
	
	public Dialog(JFrame frame , String Text) 
	{
		super(frame);
		frame.setLocation(50,100);
		initGUI(Text);
	}
	
	private void initGUI(String Text) 
	{
		
		try {
			
				jTextPane1 = new JTextPane();
				getContentPane().add(jTextPane1);
				jTextPane1.setText(Text);
				jTextPane1.setPreferredSize(new java.awt.Dimension(-153, 104));
				jButton1 = new JButton();
				getContentPane().add(jButton1);
				jButton1.setText("jButton1");
				BoxLayout thisLayout = new BoxLayout(
					getContentPane(), javax.swing.BoxLayout.Y_AXIS);
				getContentPane().setLayout(thisLayout);
				// The dialog window does not take keyboard focus.
				this.setFocusableWindowState(false);
				setSize(400, 300);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
