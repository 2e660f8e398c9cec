/*
 * Plain holder for an agent id, an amount and a time value, with getters and setters.
 */
package com.elvivan.clientapp.models;

public class TransactionHistory {
    /**
     * These fields have no Gson annotations, so under default naming the JSON keys are the field
     * names as written, capital letter included. An absent key leaves the primitive at 0.
     */
    private int AgentId;
    private double TransactionAmount;
    private long TransactionTime;

    public int getAgentId() {
        return AgentId;
    }

    public double getTransactionAmount() {
        return TransactionAmount;
    }

    public long getTransactionTime() {
        return TransactionTime;
    }

    public void setAgentId(int agentId) {
        AgentId = agentId;
    }

    public void setTransactionAmount(double transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public void setTransactionTime(long transactionTime) {
        TransactionTime = transactionTime;
    }
}
