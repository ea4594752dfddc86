package ui;

import javax.swing.JPanel;

/**
 * A screen of the main window, set as its content pane. Its name ends the window's title.
 */
public abstract class Scene extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	public Scene(String name)
	{
		setName(name);
	}
}
