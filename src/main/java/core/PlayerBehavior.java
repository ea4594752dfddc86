/*
 * Strategy contract for playing from a hand, choosing a discard, and deciding whether to draw the
 * top discard.
 */
package core;

import java.util.Collection;

public interface PlayerBehavior {

	Card getCardToDiscard(Collection<Card> hand, Player player);

	Boolean play(Collection<Card> hand, Game game);

	Boolean draw(Player player, Card topDiscard);
}
