/*
 * Hazard kinds, each of which is cleared by exactly one remedy kind.
 */
package core.cards;

public enum Hazard
{
	ACCIDENT,
	OUT_OF_GAS,
	FLAT_TIRE,
	SPEED_LIMIT,
	STOP;
	
	/**
	 * The pairs are ACCIDENT–REPAIR, OUT_OF_GAS–GASOLINE, FLAT_TIRE–SPARE_TIRE,
	 * SPEED_LIMIT–END_OF_LIMIT and STOP–ROLL, and any other pairing returns false.
	 */
	public boolean repairedBy(Remedy remedy) 
	{
		switch(this)
		{
			case ACCIDENT : if(remedy == Remedy.REPAIR) return true; else return false;
			case OUT_OF_GAS : if(remedy == Remedy.GASOLINE) return true; else return false;
			case FLAT_TIRE : if(remedy == Remedy.SPARE_TIRE) return true; else return false;
			case SPEED_LIMIT : if(remedy == Remedy.END_OF_LIMIT) return true; else return false;
			case STOP : if(remedy == Remedy.ROLL) return true; else return false;
			default : return false;
		}
	}
}
