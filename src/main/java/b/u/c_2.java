package b.u;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.util.TextHelper;

public class c_2 extends b_2
{
    public final int c;
    public final int d_4;
    public final Parcel b;
    public final SparseIntArray a = new SparseIntArray();
    public int f = -1;
    public int g = 0;
    public final String e;

    public c_2(Parcel parcel, int startPos, int endPos, String prefix)
    {
        this.b = parcel;
        this.c = startPos;
        this.d_4 = endPos;
        this.g = startPos;
        this.e = prefix;
    }

    // each entry starts with its length and its field id
    @Override
    public boolean a(int field)
    {
        int dataPos = -1;

        while(g < d_4)
        {
            b.setDataPosition(g);

            int entryLen = b.readInt();
            int entryField = b.readInt();

            g += entryLen;

            if(entryField == field)
            {
                dataPos = b.dataPosition();
                break;
            }
        }

        if(dataPos == -1) return false;

        // On a match the position is left at the field's payload, just past its length and id.
        b.setDataPosition(dataPos);
        return true;
    }

    @Override
    public void b(int field)
    {
        // Closes any open field so its length is filled before the new field starts.
        a();
        f = field;

        a.put(f, b.dataPosition());

        // length placeholder, filled in when the field is closed
        b.writeInt(0);
        b.writeInt(f);
    }

    @Override
    public void a()
    {
        // A value of -1 means no field is open, so there is nothing to fill.
        if(f < 0) return;

        int pos = b.dataPosition();
        int offset = a.get(f);

        b.setDataPosition(offset);
        // The length covers the 8 header bytes as well, which is what the reader adds to reach the
        // next entry.
        b.writeInt(pos - offset);

        b.setDataPosition(pos);
    }

    @Override
    public b_2 b()
    {
        // The nested reader starts at the current position and ends where this one's scan stopped,
        // or at this one's end if nothing has been scanned yet.
        return new c_2(
                b,
                b.dataPosition(),
                g == c ? d_4 : g,
                TextHelper.appendTwoStrings(new StringBuilder(), e, "  ")
        );
    }

    @Override
    public String c()
    {
        return b.readString();
    }
}
