/*
 * Draws one card as a clickable image panel that shows either the card's own icon or a shared
 * face-down icon, and shrinks the image slightly except while the pointer is over it. Mouse clicks
 * become ActionEvents passed to each ActionListener registered through addActionListener, which
 * keeps them in the panel's inherited listener list.
 */
package ui.blocks;

import core.Card;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class CardButton extends JPanel {

  /**
   * Preferred size of every card; HandPanel sizes its own height from this.
   */
  public static final Dimension DIMENSION = new Dimension(150, 200);
  private static final long serialVersionUID = 1L;
  private Image picture;
  private boolean over;
  private Card card;

  public CardButton(Card card, boolean hidden) {
    this.card = card;

    setPreferredSize(DIMENSION);

    setHidden(hidden);

    setOpaque(false);

    addMouseListener(new CardButtonListener());
  }

  public void setHidden(boolean hidden) {
    // A hidden card shows the shared default icon and a "?" tooltip, so it gives nothing away; a
    // shown card's tooltip is its text with underscores turned into spaces.
    picture = hidden ? Card.defaultIcon : card.getIcon();
    setToolTipText(hidden ? "?" : card.toString().replace("_", " "));
    repaint();
  }

  public Card getCard() {
    return card;
  }

  public void addActionListener(ActionListener listener) {
    listenerList.add(ActionListener.class, listener);
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    // Margins are one fifteenth of each side: for a 150x200 panel w=10 and h=13, so the image is
    // drawn at (5,6) with size 140x187.
    int w = getWidth() / 15;
    int h = getHeight() / 15;

    if (over) {
      g.drawImage(picture, 0, 0, getWidth(), getHeight(), null);
    } else {
      g.drawImage(picture, w / 2, h / 2, getWidth() - w, getHeight() - h, null);
    }
  }

  private class CardButtonListener extends MouseAdapter {

    @Override
    public void mouseClicked(MouseEvent e) {
      // The source is the mouse event's source, this panel, so listeners receive the panel rather
      // than the card.
      ActionEvent event = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED,
          "card clicked");

      for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
        listener.actionPerformed(event);
      }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
      over = true;
      repaint();
    }

    @Override
    public void mouseExited(MouseEvent e) {
      over = false;
      repaint();
    }

  }
}
