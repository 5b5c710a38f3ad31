/*
 * Writes customer records from a CusInfoResultEntity into the customInfo table, keyed by contact.
 * Each call opens the database through CustomerDbHelper, upserts the whole list in one transaction
 * and closes the database again.
 */
package com.quavoto.tomasky.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavoto.tomasky.bean.ClienteleBean;
import com.quavoto.tomasky.entity.CusInfoResultEntity;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

public class CustomerWriter {
    private CustomerDbHelper dbHelper;
    /**
     * Finds stored rows with a given contact; only whether a first row exists matters.
     */
    private String querySql = "select * from customInfo where contact=?";
    private Context context;

    public CustomerWriter(Context context){
        this.context = context;
        // Only builds the helper; the database file is opened or created on the first
        // saveCustomers call.
        dbHelper = new CustomerDbHelper(context);
    }

    /**
     * Stores every customer inside one transaction: the row of a contact already stored is
     * updated, other customers are inserted. Returns true only when the whole loop ran
     * without an exception. After an exception the transaction is never marked successful, so the
     * finally block rolls back every row of this batch.
     */
    public boolean saveCustomers(CusInfoResultEntity data){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        ArrayList<ClienteleBean> customers=data.getCustomers();
        int len=customers.size();
        try {
            ContentValues values;
            ClienteleBean item;
            for(int i=0;i<len;i++){
                item = customers.get(i);
                values = new ContentValues();
                // Null or empty name, contact, address and check-out date are stored as empty
                // strings; the other fields are copied as they are.
                values.put("name", StringUtil.isNullOrEmpty(item.getName())?"":item.getName());
                values.put("contact", StringUtil.isNullOrEmpty(item.getContact())?"":item.getContact());
                values.put("homeAddress", StringUtil.isNullOrEmpty(item.getAddress())?"":item.getAddress());
                values.put("lastCheckOut", StringUtil.isNullOrEmpty(item.getLastCheckOut())?"":item.getLastCheckOut());
                values.put("checkOutTimes", item.getCheckOutTimes());
                values.put("nowStatus", item.getStatus());
                values.put("allCost", item.getCostMoney());
                values.put("roomNos", item.getRoomNos());
                values.put("lastCheckIn",item.getLastCheckIn());
                Cursor stored = database.rawQuery(querySql, new String[]{values.getAsString("contact")});
                // An empty contact always inserts, even if rows with an empty contact exist: two
                // customers without contact give two new rows. A contact seen twice in one batch
                // is inserted first and updated the second time, since the query sees rows written
                // earlier in this transaction.
                if (!StringUtil.isNullOrEmpty(item.getContact()) && stored.moveToFirst()) {
                    database.update("customInfo", values, "contact=?", new String[]{values.getAsString("contact")});
                } else {
                    database.insertOrThrow("customInfo", null, values);
                }
                // Closed on each pass so a long list does not keep one open cursor per customer.
                stored.close();
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            // The database is closed after every call, so the next saveCustomers opens it again
            // through the helper.
            database.close();
        }
        return false;

    }
}
