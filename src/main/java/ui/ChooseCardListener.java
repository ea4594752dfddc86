/*
 * Handles a click on one of the current player's cards by asking whether to play or discard it,
 * and every choice that completes ends with nextTurn. Hazard cards also ask for a target among the
 * game's potential targets, and safety cards ask whether to hide them. A GameException raised
 * while playing is shown as a warning, and the turn stays with the same player.
 */
package ui;

import core.Card;
import core.Game;
import core.GameException;
import core.Player;
import core.cards.HazardCard;
import core.cards.SafetyCard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ChooseCardListener implements ActionListener
{
	private static final String[] OPTIONS=new String[]{"put this card", "discard this card"};
	private Game game;
	private Card card;
	
	public ChooseCardListener(Game game, Card card)
	{
		this.game=game;
		this.card=card;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String selection=(String)JOptionPane.showInputDialog(null, "Select action", "Action selection",
				JOptionPane.PLAIN_MESSAGE, new ImageIcon(card.getIcon()), OPTIONS, OPTIONS[0]);
		if(selection==null)
			return;
		// The dialog returns the very element of OPTIONS that was picked, so comparing references
		// with == matches here.
		if(selection==OPTIONS[1])
		{
			game.getCurrentPlayer().discardCard(card);
			game.nextTurn();
		}
		else if(selection==OPTIONS[0])
		{
			try
			{
				if(card instanceof HazardCard)
				{
					Player target=(Player)JOptionPane.showInputDialog(null, "Select target", "Target selection",
							JOptionPane.PLAIN_MESSAGE, null, game.getPotentialTargets((HazardCard)card), null);
					// Cancelling the target dialog leaves the card in hand and the turn unchanged.
					if(target==null)
						return;
					((HazardCard)card).playCard(game, target);
				}
				else if(card instanceof SafetyCard)
				{
					((SafetyCard)card).setHidden(JOptionPane.showConfirmDialog(null, "Hide the card ?", "Safety Card",
							JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION);
					card.playCard(game);
				}
				else
					card.playCard(game);
				// Reached only if playing did not throw, so a rejected move does not advance the
				// turn.
				game.nextTurn();
			}
			catch(GameException exct)
			{
				JOptionPane.showMessageDialog(null, exct.getMessage(), "Error", JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
