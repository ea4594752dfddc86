/*
 * Draws the start screen: a background image scaled to 800x600 and centred in the panel, with
 * Create game and Exit buttons stacked in the middle. Create game replaces the window's content
 * with a CreateGame screen, and Exit disposes the main window.
 */
package ui;

import core.ResourcesManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MainMenu extends Scene implements ActionListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * This is the size of each button cell, and the font size is a third of its height, 80/3 = 26.
	 */
	private static final Dimension DIMENSION=new Dimension(360,80);
	private Image background;
	private JPanel content;
	private JButton[] BUTTONS={new JButton("Create game"), new JButton("Exit")};
	
	public MainMenu()
	{
		super("Main Menu");
		// With no layout manager, setBounds has to place the button column by hand.
		setLayout(null);
		setBackground(Color.BLACK);
		background=ResourcesManager.getInstance().getImage("backgrounds/background1.png").getScaledInstance(800, 600, Image.SCALE_AREA_AVERAGING);
		content=new JPanel(new GridLayout(0, 1));
		content.setOpaque(false);
		for(JButton b:BUTTONS)
		{
			content.add(b);
			b.setFont(new Font("Dialog", Font.BOLD, DIMENSION.height/3));
			b.setForeground(Color.BLUE);
			b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			b.addActionListener(this);
		}
		add(content);
	}

	@Override
	public void setBounds(int x, int y, int w, int h)
	{
		super.setBounds(x, y, w, h);
		// Centres the column: for an 800x600 panel, x=(800-360)/2=220 and y=(600-80*2)/2=220.
		content.setBounds((w-DIMENSION.width)/2, (h-DIMENSION.height*BUTTONS.length)/2, DIMENSION.width, DIMENSION.height*BUTTONS.length);
	}

	@Override
	protected void paintComponent(Graphics graphics)
	{
		super.paintComponent(graphics);
		// Centring uses the scaled image's size, so when the panel is smaller the offset goes
		// negative and the image is cropped evenly on both sides.
		graphics.drawImage(background,(getWidth()-background.getWidth(null))/2,(getHeight()-background.getHeight(null))/2,null);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Any source other than the first button is Exit, the only other button.
		if(e.getSource()==BUTTONS[0])
			MainWindow.getInstance().switchTo(new CreateGame());
		else
			MainWindow.getInstance().dispose();
	}
}
