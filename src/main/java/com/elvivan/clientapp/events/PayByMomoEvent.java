/*
 * Pairs an IntegrationStatus with an int fare. The constructor takes the status first and the fare
 * second, and the getters and setters pass them through. The fare is a plain int, so it cannot be
 * null and holds no fractional part.
 */
package com.elvivan.clientapp.events;

import com.elvivan.clientapp.models.IntegrationStatus;

public class PayByMomoEvent {

    private int fare;

    private IntegrationStatus integrationStatus;

    public PayByMomoEvent(IntegrationStatus integrationStatus, int fare) {
        this.integrationStatus = integrationStatus;
        this.fare = fare;
    }

    public int getFare() {
        return fare;
    }

    public IntegrationStatus getIntegrationStatus() {
        return integrationStatus;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }

    public void setIntegrationStatus(IntegrationStatus integrationStatus) {
        this.integrationStatus = integrationStatus;
    }
}
