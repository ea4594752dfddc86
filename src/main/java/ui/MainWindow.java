/*
 * Holds the application's single frame, which is created and shown maximized on the first
 * getInstance call. switchTo swaps in a Scene as the content pane, lays it out and puts the
 * scene's name in the title. main builds the frame on the Swing event thread and opens the main
 * menu.
 */
package ui;

import core.ResourcesManager;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class MainWindow extends JFrame
{
	private static final long serialVersionUID = 1L;
	private static MainWindow instance;
	
	private MainWindow()
	{
		super("1000 Bornes");
		setSize(900, 600);
		setMinimumSize(new Dimension(450, 300));
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setExtendedState(MAXIMIZED_BOTH);
		setLocationRelativeTo(null);
		setIconImage(ResourcesManager.getInstance().getImage("icon.png"));
		setVisible(true);
	}
	
	public void switchTo(Scene scene)
	{
		setContentPane(scene);
		// The new content pane has to be laid out again, or it may not appear until the next
		// resize.
		validate();
		setTitle("1000 Bornes - "+scene.getName());
	}
	
	public static MainWindow getInstance()
	{
		if(instance==null)
			instance=new MainWindow();
		return instance;
	}
	
	/**
	 * Starts the program on the main menu.
	 */
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> getInstance().switchTo(new MainMenu()));
	}
}
