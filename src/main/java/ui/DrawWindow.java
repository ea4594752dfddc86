/*
 * Shows a modal, undecorated dialog that lets a player take one card from the top of the draw pile
 * or the discard pile. Only non-empty piles get a button: the draw pile's card is shown hidden and
 * the discard pile's face up, each titled with its pile size. The first click pops the chosen
 * pile's head into the player's hand. A drawn card is revealed and the dialog closes after 750 ms,
 * while a discard pick closes it at once.
 */
package ui;

import core.Card;
import core.Player;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import ui.blocks.CardButton;

public class DrawWindow extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private CardButton draw;
	private CardButton discard;
	private LinkedList<Card> drawPile;
	private LinkedList<Card> discardPile;
	private Player drawer;
	private boolean clicked;
	
	public DrawWindow(Player drawer, LinkedList<Card> drawPile, LinkedList<Card> discardPile)
	{
		this.drawPile=drawPile;
		this.discardPile=discardPile;
		this.drawer=drawer;
		setUndecorated(true);
		// Being modal, showing the dialog blocks the caller until it is disposed.
		setModal(true);
		setSize(CardButton.DIMENSION.width*3,CardButton.DIMENSION.height+120);
		// With no title bar and closing disabled, a card click is the only way to end the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setLocationRelativeTo(null);
		setResizable(false);
		setContentPane(createContainer());
	}

	private Container createContainer()
	{
		JPanel p=new JPanel();
		p.setBackground(Color.DARK_GRAY);
		p.setBorder(createBorder("Draw a card",Color.LIGHT_GRAY));
		if(!drawPile.isEmpty())
		{
			// Index 0 is the top of each pile, the same element that pop removes in
			// actionPerformed.
			draw=new CardButton(drawPile.get(0),true);
			draw.addActionListener(this);
			JPanel cont=new JPanel();
			cont.setBorder(createBorder("Draw pile ("+drawPile.size()+")",Color.WHITE));
			cont.setOpaque(false);
			cont.add(draw);
			p.add(cont);
		}
		if(!discardPile.isEmpty())
		{
			discard=new CardButton(discardPile.get(0),false);
			discard.addActionListener(this);
			JPanel cont=new JPanel();
			cont.setBorder(createBorder("Discard pile ("+discardPile.size()+")",Color.WHITE));
			cont.setOpaque(false);
			cont.add(discard);
			p.add(cont);
		}
		return p;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The flag ignores later clicks, including during the 750 ms delay, so only one card is
		// taken.
		if(!clicked)
		{
			clicked=true;
			if(e.getSource()==draw)
			{
				draw.setHidden(false);
				drawer.getHand().add(drawPile.pop());
				closeAfter(750);
			}
			else
			{
				// Any source other than the draw button is the discard button, the only other
				// component this listens to.
				drawer.getHand().add(discardPile.pop());
				dispose();
			}
		}
	}

	private void closeAfter(final int time)
	{
		// The wait runs on its own thread so the event thread stays free to repaint the revealed
		// card before the dialog closes.
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(time);
				} catch (InterruptedException e)	{}
				dispose();
			}}).start();
	}
	
	private Border createBorder(String title, Color color)
	{
		return BorderFactory.createTitledBorder(null, title, TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 16), color);
	}
}
