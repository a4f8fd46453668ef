/*
 * Reads info type definitions through a cursor-backed wrapper: updateIndices resolves the column
 * positions, the getters read the current row, and prepareQuery selects every column of the info
 * types URI. The comboValues column holds a JSON array that getComboValues turns into a list of
 * strings.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class InfoTypeWrapper extends Wrapper {

    private int TITLE, SERVER_ID, TYPE, COMBO_VALUES;

    public InfoTypeWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        TITLE = cursor.getColumnIndex("title");
        SERVER_ID = cursor.getColumnIndex("serverId");
        TYPE = cursor.getColumnIndex("type");
        COMBO_VALUES = cursor.getColumnIndex("comboValues");
    }

    public String getServerId() {
        return getString(SERVER_ID, "");
    }

    public String getTitle() {
        return getString(TITLE, "");
    }

    public DataContract.Info.Type getType() {
        return DataContract.Info.Type.fromId(getInt(TYPE, 0));
    }

    public ArrayList<String> getComboValues() {
        // A value such as ["red","blue"] becomes a list of "red" and "blue"; an empty value, or
        // text that is not a valid JSON array, gives an empty list.
        String valueString = getString(COMBO_VALUES, "");

        if (!TextUtils.isEmpty(valueString)) {
            try {
                JSONArray arr = new JSONArray(valueString);
                ArrayList<String> values = new ArrayList<>(arr.length());

                for (int i = 0; i < arr.length(); i++) {
                    values.add(arr.getString(i));
                }

                // A JSONException at any point skips this return, so values already collected are
                // discarded.
                return values;

            } catch (JSONException ignored) {
            }
        }

        return new ArrayList<>(0);
    }

    public static QueryBuilder prepareQuery(Context ctx) {
        return new QueryBuilder(ctx)
                .select("*")
                .from(DataContract.URI.INFO_TYPES.toUri());
    }
}
