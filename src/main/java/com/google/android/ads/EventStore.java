/*
 * Contract for a closeable store of transport events keyed by TransportContext. Events are
 * persisted and loaded per context, failed batches are recorded, delivered ones are deleted, and a
 * next call time in milliseconds is kept for each context.
 */
package com.google.android.ads;

import java.io.Closeable;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

public interface EventStore extends Closeable {
    Iterable<TransportContext> loadAllContexts();

    PersistedEvent persist(TransportContext transportContext, EventInternal event);

    Iterable<PersistedEvent> loadEvents(TransportContext transportContext);

    boolean hasPendingEvents(TransportContext transportContext);

    int countEvents();

    void recordFailure(Iterable<PersistedEvent> events);

    void deleteEvents(Iterable<PersistedEvent> events);

    void setNextCallTime(TransportContext transportContext, long timestampMs);

    long getNextCallTime(TransportContext transportContext);
}
