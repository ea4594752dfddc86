/*
 * Lays out the game screen with one PlayerInformationPanel per player across the top, the
 * RoadPanel in the centre and the HandPanel below. It observes the Game, and each notification the
 * game sends repaints the whole panel with its children.
 */
package ui;

import core.Game;
import core.Player;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import ui.blocks.HandPanel;
import ui.blocks.PlayerInformationPanel;
import ui.blocks.RoadPanel;

public class GamePanel extends Scene implements Observer
{
	private static final long serialVersionUID = 1L;

	public GamePanel(Game game)
	{
		super("Game");
		setLayout(new BorderLayout());
		setBackground(Color.BLACK);
		JPanel panel=new JPanel();
		panel.setOpaque(false);
		add(panel,BorderLayout.NORTH);
		for(Player p:game.getPlayers())
			panel.add(new PlayerInformationPanel(p));
		add(new RoadPanel(game),BorderLayout.CENTER);
		add(new HandPanel(game), BorderLayout.SOUTH);
		game.addObserver(this);
	}

	@Override
	public void update(Observable o, Object arg)
	{
		repaint();
	}
}
