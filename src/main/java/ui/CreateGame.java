/*
 * Builds the new-game screen: six CreatePlayer rows in a scrolling column, with the first preset
 * to Human, and a Play button below them. Pressing Play creates a Game and adds a player for each
 * activated row, in row order. It then starts the game, switches the main window to a GamePanel
 * and calls nextTurn. A GameException from any of these steps is shown in a dialog, and the screen
 * stays.
 */
package ui;

import core.Game;
import core.GameException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CreateGame extends Scene implements ActionListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * The six slots are the most players this screen can offer, and the grid gets one row per
	 * slot.
	 */
	private CreatePlayer[] players=new CreatePlayer[6];
	private JPanel playersPanel=new JPanel(new GridLayout(players.length, 1));
	
	public CreateGame()
	{
		super("Create game");
		setBackground(Color.BLACK);
		setLayout(new BorderLayout());
		for(int i=0;i<players.length;i++)
		{
			players[i]=new CreatePlayer(i+1);
			playersPanel.add(players[i]);
		}
		// Activating row 1 means a fresh screen already holds one human player.
		players[0].activate();
		JLabel title=new JLabel("New Game", JLabel.CENTER);
		title.setFont(new Font("Monospaced", Font.BOLD, 50));
		title.setForeground(Color.WHITE);
		JButton play=new JButton("Play !");
		play.addActionListener(this);
		play.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		play.setToolTipText("begin the game");
		play.setFont(new Font("Monospaced", Font.BOLD, 30));
		add(title,"North");
		add(new JScrollPane(playersPanel),"Center");
		add(play,"South");
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			Game game=new Game();
			for(CreatePlayer p:players)
				if(p.isActivated())
					game.addPlayer(p.createPlayer(game));
			game.start();
			// The GamePanel registers itself as the game's observer in its constructor, so it
			// exists before nextTurn below and repaints on the first turn's changes.
			MainWindow.getInstance().switchTo(new GamePanel(game));
			game.nextTurn();
		}
		catch (GameException err)
		{
			JOptionPane.showMessageDialog(this, err.getMessage(), "cannot create the game", JOptionPane.ERROR_MESSAGE);
		}
	}

}
