/*
 * Checks the SWIG-style wrapper classes over the records mpsrvJNI keeps in its map. Fields
 * round-trip through their setters, a subclass wrapper shares its record with a base-class view,
 * and ownership decides which wrapper frees a record. mpsrvJNI throws on a second free and on
 * reading a freed pointer, so these tests show when a wrapper frees a record and when it only
 * borrows it.
 */
package com.elmedor.mpsrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MpsrvWrappersTest {
    @Test
    public void refillInfoKeepsItsLimits() {
        RefillPlayMoneyInfo info = new RefillPlayMoneyInfo();
        info.setTargetRefillAmnt(5000);
        info.setAllowedForPeriod(3);
        info.setPeriodSec(86400);
        info.setCurrentAllowed(2);
        info.setNextRefillTimeStamp(1700000000L);
        assertEquals(5000, info.getTargetRefillAmnt());
        assertEquals(3, info.getAllowedForPeriod());
        assertEquals(86400, info.getPeriodSec());
        assertEquals(2, info.getCurrentAllowed());
        assertEquals(1700000000L, info.getNextRefillTimeStamp());
    }

    @Test
    public void refillResultSharesTheRecordWithItsLimits() {
        RefillPlayMoneyResult result = new RefillPlayMoneyResult();
        result.setStatus(PYRPlayMoneyRefillStatus.PYRPMRS_LimitReached);
        result.setUpdatedBalance(12000);
        result.setRefillAmount(2000);
        result.setCurrentAllowed(1);
        assertEquals(PYRPlayMoneyRefillStatus.PYRPMRS_LimitReached, result.getStatus());
        assertEquals(12000, result.getUpdatedBalance());
        assertEquals(2000, result.getRefillAmount());
        // A borrowed RefillPlayMoneyInfo view (false: not owning) over the result's pointer reads
        // the currentAllowed set through the result, since the upcast gives the same record.
        assertEquals(1, new RefillPlayMoneyInfo(RefillPlayMoneyInfo.getCPtr(result), false).getCurrentAllowed());
        assertThrows(IllegalArgumentException.class, () -> PYRPlayMoneyRefillStatus.swigToEnum(99));
    }

    @Test
    public void regionKeepsItsCodeBesideTheCountry() {
        RegionDescription region = new RegionDescription("ca", "Canada", "ON");
        assertEquals("ON", region.getRegionCode());
        assertEquals("ca", region.getIsoCode());
        assertEquals("Canada", region.getName());
    }

    @Test
    public void recordsAreFreedOnceAndReleasedOnlyWhenOwned() {
        RefillPlayMoneyResult result = new RefillPlayMoneyResult();
        long ptr = RefillPlayMoneyResult.getCPtr(result);
        result.delete();
        // The second delete and the finalize call must not free again, as mpsrvJNI.free would
        // throw for the already removed pointer.
        result.delete();
        result.finalize();
        assertEquals(0, RefillPlayMoneyInfo.getCPtr(result));
        assertThrows(IllegalStateException.class, () -> new RefillPlayMoneyInfo(ptr, false).getCurrentAllowed());

        RegionDescription region = new RegionDescription("fr", "France", "IDF");
        // swigRelease hands over the pointer and leaves region with 0. borrowed does not own the
        // record, so its release throws and its delete frees nothing. The owning wrapper on the
        // last line then frees the record exactly once.
        long released = RegionDescription.swigRelease(region);
        assertEquals(0, RegionDescription.getCPtr(region));
        RegionDescription borrowed = new RegionDescription(released, false);
        assertEquals("IDF", borrowed.getRegionCode());
        assertThrows(RuntimeException.class, () -> RegionDescription.swigRelease(borrowed));
        borrowed.delete();
        new RegionDescription(released, true).delete();
    }

    @Test
    public void androidIdCachesTheProcessStartTime() {
        R.id.carrierName = 0;
        int start = (int) android.os.Process.getStartElapsedRealtime();
        assertEquals(start, R.id.androidId());
        R.id.buildId = 7;
        assertEquals(7, R.id.androidId());
        R.id.carrierName = 6109413;
        assertEquals(start, R.id.androidId());
        assertNotEquals(7, R.id.buildId);
    }
}
