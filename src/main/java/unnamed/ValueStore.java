/*
 * Keeps one string per named RMS record store. Every call opens the store, creating it if needed,
 * and closes it in a finally block, so nothing stays open between calls. The value lives in record
 * 1, the first record added to a new store; readValue returns null while the store is empty.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * One string kept in an RMS record store of its own.
 */
final class ValueStore {
	private String name;

	ValueStore(String name) {
		this.name = name;
	}

	final boolean hasValue() throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			return store.getNumRecords() > 0;
		} finally {
			store.closeRecordStore();
		}
	}

	final String readValue() throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			return store.getNumRecords() > 0 ? new String(store.getRecord(1)) : null;
		} finally {
			store.closeRecordStore();
		}
	}

	final void writeValue(String value) throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			byte[] data = value.getBytes();
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
		} finally {
			store.closeRecordStore();
		}
	}
}
