/*
 * SparseArray of Parcelable values that can itself be written to and read from a Parcel.
 * writeToParcel copies the entries in index order into parallel key and value arrays, then writes
 * the size, the keys and the values. The Parcel constructor reads them back in the same order and
 * puts each pair. CREATOR is a ClassLoaderCreator so that values can be restored with a caller's
 * class loader; the overload without a loader passes null.
 */
package com.example;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {

	public ParcelableSparseArray() {
	}
	
	public ParcelableSparseArray(Parcel source, ClassLoader loader){
		int size = source.readInt();
        int[] keys = new int[size];
        source.readIntArray(keys);
        // A null loader makes Parcel fall back to its default class loader for the values.
        Parcelable[] values = source.readParcelableArray(loader);
        
        for (int i = 0; i < size; ++i){
            put(keys[i], values[i]);
        }
	}
	
	@Override
	public int describeContents(){
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags){

        int size = size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];

        // keyAt ascends with i, so the keys are written in sorted order and values[i] stays paired
        // with keys[i].
        for (int i = 0; i < size; ++i){
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }

        dest.writeInt(size);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
	}
	
	public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new Parcelable.ClassLoaderCreator<ParcelableSparseArray>(){

		@Override
		public ParcelableSparseArray createFromParcel(Parcel source) {
			return createFromParcel(source, null);
		}

		@Override
		public ParcelableSparseArray createFromParcel(Parcel source, ClassLoader loader) {
			return new ParcelableSparseArray(source, loader);
		}
		
		@Override
		public ParcelableSparseArray[] newArray(int size) {
			return new ParcelableSparseArray[size];
		}
		
	};

}
