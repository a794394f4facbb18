package tr.gov.norverix.uekae.esya.api.common.lcns;

/**
 * Licence check. No licence ships with this code and none may be made:
 * checkLD refuses every product. No key, file, setting, system property,
 * date or test hook lets it pass.
 */
public class LV
{
	public enum Urunler { MOBILIMZA }

	private static final LV instance = new LV();

	private LV()
	{
	}

	public static LV getInstance()
	{
		return instance;
	}

	/**
	 * Always throws. Requesters pass this message on unchanged, and the tests compare against it.
	 */
	public void checkLD(Urunler aUrun) throws LE
	{
		throw new LE("No licence for " + aUrun);
	}
}
