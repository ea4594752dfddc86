/*
 * Shows the current player's hand as a scrollable row of CardButtons, each wired to a
 * ChooseCardListener for its card. The row is rebuilt on every Game notification. While the game's
 * state is anything other than STARTED nothing is rebuilt, so the last hand shown stays on screen.
 */
package ui.blocks;

import core.Card;
import core.Game;
import core.GameState;
import core.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.ChooseCardListener;

public class HandPanel extends JScrollPane implements Observer {

  private static final long serialVersionUID = 1L;

  private JPanel cardsPanel;
  private Game game;

  public HandPanel(Game game) {
    cardsPanel = new JPanel();

    this.game = game;

    // Width 0 leaves the width to the layout; the height is one card height plus 16 pixels.
    setPreferredSize(new Dimension(0, CardButton.DIMENSION.height + 16));
    setViewportView(cardsPanel);
    cardsPanel.setBackground(Color.BLACK);

    setCards();

    game.addObserver(this);
  }

  @Override
  public void update(Observable o, Object arg) {
    setCards();
  }

  private void setCards() {
    if (game.getState() != GameState.STARTED) {
      return;
    }

    Player currentPlayer = game.getCurrentPlayer();

    // Old buttons are removed first so repeated notifications don't pile up duplicate cards;
    // validate then lays out the new ones.
    cardsPanel.removeAll();
    for (Card c : currentPlayer.getHand()) {
      CardButton cb = new CardButton(c, c.isHidden());
      cb.addActionListener(new ChooseCardListener(game, c));
      cardsPanel.add(cb);
    }

    validate();
  }

}
