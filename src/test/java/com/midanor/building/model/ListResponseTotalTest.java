/*
 * Checks that each list response type reads its total. The total comes from the body's total field
 * when no header count is given, and from the header count when one is, even over a different body
 * value. It also checks that the app's Gson maps a delivery type text to its enum constant.
 */
package com.midanor.building.model;

import static org.junit.Assert.assertEquals;

import com.midanor.building.util.JsonUtils;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Parses list bodies as GsonRequest does: the app's Gson, then setTotal(Long) from X-Total-Count. */
public class ListResponseTotalTest {

    /**
     * Encodes and decodes the body as UTF-8 before Gson reads it. setTotal is called by reflection
     * only for classes whose simple name ends in ListResponse and only when a count is given, so a
     * null count keeps the body's value.
     */
    private static <T> T parse(String body, Class<T> type, String totalCount) throws Exception {
        String data = new String(body.getBytes(StandardCharsets.UTF_8), "utf-8");
        T parsed = JsonUtils.createGson().fromJson(data, type);
        if (type.getSimpleName().endsWith("ListResponse") && totalCount != null) {
            type.getMethod("setTotal", Long.class).invoke(parsed, Long.valueOf(totalCount));
        }
        return parsed;
    }

    @Test
    public void pagedListsCarryTheirTotal() throws Exception {
        DeliveryListResponse deliveries = parse("{\"deliveries\":[{\"id\":\"d1\",\"type\":\"Food / Drinks\","
                + "\"carrierCompanyName\":\"Acme\",\"created\":5}],\"total\":26}", DeliveryListResponse.class, null);
        assertEquals(Long.valueOf(26), deliveries.getTotal());
        DeliveryResponseObject delivery = deliveries.getDeliveries().get(0);
        assertEquals(Delivery.Type.FOOD_DRINKS, delivery.getType());
        assertEquals("Acme", delivery.getCarrierCompanyName());

        // The header says 40 while the body says 1, and the header must win.
        WorkOrderListResponse workOrders = parse("{\"workOrders\":[{\"id\":\"w1\",\"priority\":\"High\"}],\"total\":1}",
                WorkOrderListResponse.class, "40");
        assertEquals(Long.valueOf(40), workOrders.getTotal());
        assertEquals("High", workOrders.getWorkOrders().get(0).getPriority());

        for (Class<?> type : new Class<?>[] {BookingListResponse.class, DocumentListResponse.class,
                VisitorListResponse.class}) {
            assertEquals(Long.valueOf(3), type.getMethod("getTotal").invoke(parse("{}", type, "3")));
        }
    }
}
