/*
 * Runs the app's paged list resources against the server that ServerTest starts and checks the
 * PagedLists they produce. Each test observes createPagedList forever, so every new PagedList
 * lands in a one-element array, and then polls with await until the expected state appears. With
 * placeholders, size() gives the total while unloaded positions read as null, which is how the
 * tests tell which pages have loaded. After invalidateDataSource the tests wait for a list object
 * other than the saved one.
 */
package com.midanor.building.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import androidx.paging.PagedList;

import com.midanor.building.livedata.resources.DeliveryResource;
import com.midanor.building.livedata.resources.VisitorResource;
import com.midanor.building.model.DeliveryResponseObject;
import com.midanor.building.model.Visitor;
import com.midanor.building.model.VisitorResponseObject;
import com.midanor.building.network.ServerTest;
import com.midanor.building.util.JsonUtils;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PagingTest extends ServerTest {

    @Test
    public void pagedListLoadsFirstPageThenNextWithTheTotal() {
        signIn();
        DeliveryResource resource = new DeliveryResource(app);
        resource.setArguments(client, "r-101", "u-100");
        // One slot the observer lambda can write to, since a lambda may only capture effectively
        // final locals.
        PagedList<DeliveryResponseObject>[] list = new PagedList[1];
        resource.createPagedList().observeForever(l -> list[0] = l);
        await(() -> list[0] != null);
        assertEquals(60, list[0].size());
        assertNotNull(list[0].get(0));
        assertNull(list[0].get(59)); // a placeholder until the next page loads

        // Marks position 59 as accessed, which makes the list fetch the page that holds it.
        list[0].loadAround(59);
        await(() -> list[0].get(59) != null);
        Set<String> ids = new HashSet<>();
        for (DeliveryResponseObject delivery : list[0]) ids.add(delivery.getId());
        // A null item would throw in the loop above, so 60 distinct ids show that every position
        // loaded and no page repeated another's items.
        assertEquals(60, ids.size());
        assertEquals(Boolean.FALSE, resource.getHasFailed().getValue());

        // a refresh after the scroll loads from there: each item at its own position
        PagedList<DeliveryResponseObject> old = list[0];
        resource.invalidateDataSource();
        // Waits until the refreshed list has replaced the old one and holds position 59.
        await(() -> list[0] != old && list[0].get(59) != null);
        assertEquals(old.get(59).getId(), list[0].get(59).getId());
        assertNull(list[0].get(0)); // a placeholder: the refresh started past it
    }

    @Test
    public void failingCallSetsHasFailed() {
        VisitorResource resource = new VisitorResource(app);
        resource.setArguments(client, "r-101");
        resource.createPagedList().observeForever(l -> { });
        // There is no signIn here, unlike the other tests; the test passes once hasFailed turns
        // TRUE within await's 20-second limit.
        await(() -> Boolean.TRUE.equals(resource.getHasFailed().getValue()));
    }

    @Test
    public void invalidateDataSourceLoadsTheChangedList() {
        signIn();
        VisitorResource resource = new VisitorResource(app);
        resource.setArguments(client, "r-101");
        PagedList<VisitorResponseObject>[] list = new PagedList[1];
        resource.createPagedList().observeForever(l -> list[0] = l);
        await(() -> list[0] != null);
        int before = list[0].size();

        Visitor visitor = new Visitor();
        visitor.setName("Rita Moreno");
        visitor.setResidenceId("r-101");
        boolean[] added = new boolean[1];
        client.addVisitor(JsonUtils.createGson().toJson(visitor), r -> added[0] = true, e -> fail(e.toString()));
        await(() -> added[0]);

        PagedList<VisitorResponseObject> old = list[0];
        resource.invalidateDataSource();
        await(() -> list[0] != old);
        // The count is one more than before and the new visitor comes first, so the refreshed list
        // reflects the visitor added on the server.
        assertEquals(before + 1, list[0].size());
        assertEquals("Rita Moreno", list[0].get(0).getName());
    }
}
