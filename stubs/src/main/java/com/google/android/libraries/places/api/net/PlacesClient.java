// Stand-in for the Places SDK's client (see Places): Google's service can't be reached here, so a
// request fails the way an unreachable service does.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class PlacesClient {

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forException(new IOException("The Places service is not reachable: " + request.getQuery()));
    }
}
