/*
 * Binds one page of wallet transactions as a list of nested Transaction objects.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of /taxi/transactions/: one page of the driver's wallet transactions; an empty page ends
 * the list.
 */
public class TransactionModel {

    /**
     * Null when "data" is absent, which differs from the empty page that ends the list.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Transaction> data;

    public ArrayList<Transaction> getData() {
        return data;
    }

    /**
     * One transaction. turnover_type "debtor" is a decrease of credit; any other value an
     * increase.
     */
    public static class Transaction {

        @SerializedName("full_date")
        @Expose
        private String full_date;

        /**
         * A whole amount with no sign; the direction comes only from turnover_type, so 5000 can be
         * either a credit or a debit.
         */
        @SerializedName("transaction_payment_cost")
        @Expose
        private int transaction_payment_cost;

        @SerializedName("description_long")
        @Expose
        private String description_long;

        /**
         * For example, "debtor" makes 5000 a decrease, while any other string, or null when the
         * key is absent, makes it an increase.
         */
        @SerializedName("turnover_type")
        @Expose
        private String turnover_type;

        public String getFull_date() {
            return full_date;
        }

        public int getTransaction_payment_cost() {
            return transaction_payment_cost;
        }

        public String getDescription_long() {
            return description_long;
        }

        public String getTurnover_type() {
            return turnover_type;
        }
    }
}
