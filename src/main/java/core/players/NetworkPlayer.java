/*
 * Inherits every HumanPlayer decision unchanged, so it returns no choices itself.
 */
package core.players;

import core.Game;

public class NetworkPlayer extends HumanPlayer
{
	public NetworkPlayer(Game g, String name, int avatarId)
	{
		super(g, name, avatarId);
	}
}
