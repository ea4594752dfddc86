/*
 * Safety kinds and the hazards each one guards against.
 */
package core.cards;

public enum Safety
{
	EXTRA_TANK,
	PUNCTURE_PROOF,
	DRIVING_ACE,
	RIGHT_OF_WAY;
	
	public boolean protect(Hazard hazard)
	{
		switch(this)
		{
			case EXTRA_TANK : if(hazard == Hazard.OUT_OF_GAS) return true; else return false;
			case PUNCTURE_PROOF : if(hazard == Hazard.FLAT_TIRE) return true; else return false;
			// DRIVING_ACE is the only safety that covers two hazards, and each other safety covers
			// one.
			case DRIVING_ACE : if(hazard == Hazard.STOP || hazard == Hazard.SPEED_LIMIT) return true; else return false;
			case RIGHT_OF_WAY : if(hazard == Hazard.ACCIDENT) return true; else return false;
			default: return false;
		}
	}
}
