/*
 * Abstract base for cards: each card loads its icon from the shared image cache, and playing one
 * hands it to the current player.
 */
package core;

import java.awt.Image;

public abstract class Card {

	public static Image defaultIcon = ResourcesManager.getInstance().getImage("cards/default.jpg");
	private Image icon;

	public Card(String iconName) {
		icon = ResourcesManager.getInstance().getImage(iconName);
	}

	public void playCard(Game game) throws GameException {
		game.getCurrentPlayer().playCard(this);
		// Taken out of the hand only after Player.playCard has stored distance and safety cards on
		// the table.
		game.getCurrentPlayer().getHand().remove(this);
	}

	public Image getIcon() {
		return icon;
	}

	public boolean isHidden() {
		return false;
	}
}
