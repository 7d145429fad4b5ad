/*
 * Persists the chosen mode and the three modes' high scores as one record in the "settings" record
 * store: a byte, then three ints, written and read in that same order. load overwrites the static
 * fields only when a record exists, so a first run keeps mode 0 and zero scores. save rewrites the
 * record or adds it when the store is empty. Failures are printed and otherwise ignored.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The mode last chosen (0 standard, 1 lines, 2 time) and each mode's best score, kept in one
 * record.
 */
public final class GameSettings
{
	public static byte mode;
	public static int[] highScores = new int[3];

	public static final void load()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			if (store.getNumRecords() > 0)
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				mode = in.readByte();
				for (int i = 0; i < 3; i++)
				{
					highScores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("caught on load " + e.toString());
		}
	}

	public static final void save()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(mode);
			for (int i = 0; i < 3; i++)
			{
				out.writeInt(highScores[i]);
			}
			byte[] data = bytes.toByteArray();

			RecordStore store = RecordStore.openRecordStore(STORE, true);
			if (store.getNumRecords() > 0)
			{
				// The first record added to a store gets id 1, which is also the id load reads.
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("caught on save " + e.toString());
		}
	}

	private static final String STORE = "settings";
}
