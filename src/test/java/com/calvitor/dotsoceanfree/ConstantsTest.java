/*
 * Checks generated build and resource constants by reflection, testing the app's resource ids
 * against a fixed layout and against the module's ids.
 */
package com.calvitor.dotsoceanfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import org.junit.Test;

public class ConstantsTest {

    /**
     * Every declared field must be a static int, since getInt(null) throws otherwise; the TreeMap
     * makes the values come out in field-name order.
     */
    private static SortedMap<String, Integer> ids(Class<?> type) throws IllegalAccessException {
        SortedMap<String, Integer> ids = new TreeMap<>();
        for (Field field : type.getDeclaredFields()) {
            ids.put(field.getName(), field.getInt(null));
        }
        return ids;
    }

    @Test
    public void buildConfigNamesItsPackageAndReleaseIsNotDebug() {
        assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
        // Fails only when a release build also has DEBUG set.
        assertFalse("release".equals(BuildConfig.BUILD_TYPE) && BuildConfig.DEBUG);
    }

    @Test
    public void appIdsHaveOwnTypeAndAreNumberedInNameOrder() throws Exception {
        Set<Integer> types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            int entry = 0;
            int typeByte = -1;
            for (int id : ids(type).values()) {
                assertEquals(type.getSimpleName(), 0x7f, id >>> 24);
                if (typeByte < 0) {
                    // The first id fixes the type byte, and no other class may reuse it.
                    typeByte = id >> 16 & 0xff;
                    assertTrue(type.getSimpleName(), types.add(typeByte));
                }
                // Low bits must count 0, 1, 2 in name order, e.g. the third name under type byte 2
                // must be 0x020002.
                assertEquals(type.getSimpleName(), typeByte << 16 | entry++, id & 0xffffff);
            }
        }
    }

    @Test
    public void moduleIdsEqualAppIds() throws Exception {
        for (Class<?> type : com.calvitor.dots.ocean.R.class.getDeclaredClasses()) {
            Map<String, Integer> app = ids(Class.forName(R.class.getName() + "$" + type.getSimpleName()));
            for (Map.Entry<String, Integer> id : ids(type).entrySet()) {
                // A name missing from the app maps to null, so the assertion fails.
                assertEquals(id.getKey(), app.get(id.getKey()), id.getValue());
            }
        }
    }
}
