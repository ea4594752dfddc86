/*
 * Summarises one player in a rounded box: a titled border with the player's name, a kilometre
 * count, and small card buttons for the player's safety cards and current hazard. It observes the
 * Player and rebuilds all of this on every notification. paintComponent fills the background
 * magenta on the player's turn and gray otherwise.
 */
package ui.blocks;

import core.Player;
import core.cards.SafetyCard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PlayerInformationPanel extends JPanel implements Observer {

  private static final long serialVersionUID = 1L;

  private Player       player;

  private JLabel       kms;
  private JPanel       cards;

  public PlayerInformationPanel(Player player) {
    this.player = player;
    // "--" is only a placeholder, because updateValue in the constructor replaces it at once.
    kms = new JLabel("--", JLabel.CENTER);
    cards = new JPanel(new GridLayout());

    JLabel l = new JLabel("Kilometers : ");

    setOpaque(false);

    kms.setFont(new Font("Monospaced", Font.BOLD, 16));

    l.setForeground(Color.WHITE);
    kms.setForeground(Color.WHITE);

    cards.setOpaque(false);

    add(l);
    add(kms);
    add(cards);

    updateValue();

    player.addObserver(this);
  }

  private void updateValue() {
    // The title is green when canMove(null) reports that the player can move, and red otherwise.
    this.setBorder(
        BorderFactory.createTitledBorder(null, player.getName(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(Font.DIALOG, Font.BOLD, 12),
            player.canMove(null) ? Color.GREEN : Color.RED));
    kms.setText(player.getTotalDistance() + "");

    cards.removeAll();
    // The width is 30 pixels per safety plus 30 for a hazard, at a height of 40: two safeties and
    // a hazard give 90x40, so each of the three grid cells is 30 wide and the 150x200 CardButtons
    // are squeezed to fit.
    cards.setPreferredSize(new Dimension((player.getSafeties().size() * 30) + (player.getHazard() == null ? 0 : 30), 40));

    for (SafetyCard c : player.getSafeties()) {
      CardButton cb = new CardButton(c, c.isHidden());
      cards.add(cb);
    }

    if (player.getHazard() != null) {
      cards.add(new CardButton(player.getHazard(), player.getHazard().isHidden()));
    }

    // revalidate queues a new layout, so the resized cards panel is measured again.
    revalidate();
  }

  public void update(Observable o, Object arg) {
    updateValue();
  }

  protected void paintComponent(Graphics g) {

    super.paintComponent(g);

    if (player.isTurn()) {
      g.setColor(Color.MAGENTA);
    } else {
      g.setColor(Color.GRAY);
    }

    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // Corner arcs are 25 pixels, and the panel is not opaque, so whatever lies behind shows at the
    // cut corners.
    g.fillRoundRect(0, 0, getWidth(), getHeight(), 25, 25);
  }

}
