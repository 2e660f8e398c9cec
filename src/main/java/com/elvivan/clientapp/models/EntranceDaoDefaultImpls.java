/*
 * Fills in an omitted limit for EntranceDao.getNearestEntrances and then forwards the call, so a
 * caller can pass a bitmask of defaulted arguments in place of a real limit; the result comes from
 * the DAO's own method.
 */
package com.elvivan.clientapp.models;

import kotlin.coroutines.Continuation;

public abstract class EntranceDaoDefaultImpls {

    // Bit 2 of the mask means the limit was omitted and defaults to 10.
    public static Object getNearestEntrances(EntranceDao dao, double latitude, double longitude, int limit, Continuation $continuation, int default1, Object object) {
        // A non-null final argument is rejected before the mask is read, so nothing reaches the
        // DAO in that case.
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNearestEntrances");
        }
        // Example: mask 4 with limit 0 gives limit 10; mask 0 with limit 25 keeps 25, since only
        // value 4 is tested.
        if ((default1 & 4) != 0) {
            limit = 10;
        }

        // The continuation is handed on unchanged and the DAO's return value is returned as is.
        return dao.getNearestEntrances(latitude, longitude, limit, $continuation);
    }
}
