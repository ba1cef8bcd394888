/*
 * Feeds DataParse hand-built K-line and time-sharing JSON through Gson and compares each indicator
 * with a value worked out by hand. Before each test, seven bars are parsed. Tests that need other
 * data call calculate or parseMinutes again on the same DataParse, and its getters then return the
 * new results. Every float comparison allows an error of E.
 */
package com.master.jyygapp.business.stockchart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.master.jyygapp.business.stockchart.bean.KLine;
import com.master.jyygapp.business.stockchart.bean.TimeSharingPlan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The indicator rules the K-line screens show, on bars whose values are worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class DataParseTest {
    /**
     * Tolerance for float comparisons, wide enough for rounding in chained averages.
     */
    private static final float E = 0.001f;
    private final DataParse parse = new DataParse();

    @Before
    public void parseBars() {
        // [open, close, low, high]: six rising bars, then a fall.
        KLine kLine = new Gson().fromJson("{\"code\":200,\"data\":{"
                + "\"dateList\":[\"2026-12-10 06:00:00\",\"2026-12-10 06:05:00\",\"2026-12-10 06:10:00\","
                + "\"2026-12-10 06:15:00\",\"2026-12-10 06:20:00\",\"2026-12-10 06:25:00\",\"2026-12-10 06:30:00\"],"
                + "\"dataList\":[[10,10,9,11],[10,11,10,12],[11,12,11,13],[12,13,12,14],[13,14,13,15],"
                + "[14,15,14,16],[15,13,12,15]]}}", KLine.class);
        // Fills the candle and indicator lists the tests read, each indexed like the bars.
        parse.calculate(kLine);
    }

    @Test
    public void candlesMovingAveragesAndBollinger() {
        // Dates are shown as month-day hour:minute, without the year or seconds.
        assertEquals("12-10 06:05", parse.getmKdatas().get(1).date);
        // zhangdie is the change from the previous close, 11 - 10 = 1; zhangfu is that change over
        // the previous close, 1 / 10 = 0.1.
        assertEquals(1f, parse.getmKdatas().get(1).zhangdie, E);
        assertEquals(0.1f, parse.getmKdatas().get(1).zhangfu, E);

        assertEquals(10.5f, parse.getmaDatas().get(1).ma5, E);   // fewer than 5 bars: mean so far
        assertEquals(13f, parse.getmaDatas().get(5).ma5, E);     // closes 11..15
        assertEquals(13.4f, parse.getmaDatas().get(6).ma5, E);   // the window moved on

        assertEquals(10f, parse.getBollDatas().get(0).up, E);    // first bar: the close itself
        assertEquals(11f, parse.getBollDatas().get(2).mb, E);    // closes 10, 11, 12
        assertEquals(13f, parse.getBollDatas().get(2).up, E);    // mb + 2 * sample deviation 1
        assertEquals(9f, parse.getBollDatas().get(2).dn, E);
    }

    @Test
    public void macdAndEma() {
        // With the first close 10 as the seed, close 11 gives 10 + 1 * 2 / 13 = 132/13 and 10 + 1
        // * 2 / 27 = 272/27.
        float ema12 = 132f / 13f;
        float ema26 = 272f / 27f;
        float dif = ema12 - ema26;
        // On the first bar both averages equal the close, so DIF, DEA and MACD are all zero.
        assertEquals(0f, parse.getMacdDatas().get(0).MACDs, E);
        assertEquals(dif, parse.getMacdDatas().get(1).DIFs, E);
        // DEA moves 2/10 of the way from 0 toward DIF, and MACD is 2 * (DIF - DEA) = 1.6 * DIF.
        assertEquals(dif * 0.2f, parse.getMacdDatas().get(1).DEAs, E);
        assertEquals(dif * 1.6f, parse.getMacdDatas().get(1).MACDs, E);
        assertEquals(ema12, parse.getemaDatas().get(1).ema1, E);
        assertEquals(ema26, parse.getemaDatas().get(1).ema2, E);
    }

    @Test
    public void kdjAndRsi() {
        assertEquals(50f, parse.getKdjDatas().get(0).Ks, E);     // (10 - 9) / (11 - 9)
        float rsv = 200f / 3f;                                   // (11 - 9) / (12 - 9)
        // K and D each keep two thirds of the previous value, seeded at 50, plus a third of the
        // new input.
        float k = 50f * 2 / 3 + rsv / 3;
        float d = 50f * 2 / 3 + k / 3;
        assertEquals(k, parse.getKdjDatas().get(1).Ks, E);
        assertEquals(d, parse.getKdjDatas().get(1).Ds, E);
        assertEquals(3 * k - 2 * d, parse.getKdjDatas().get(1).Js, E);

        assertEquals(0f, parse.getRsiDatas().get(4).rsi1, E);    // not enough bars yet
        assertEquals(100f, parse.getRsiDatas().get(5).rsi1, E);  // five rises
        assertEquals(400f / 6f, parse.getRsiDatas().get(6).rsi1, E); // rises 4, fall 2
    }

    @Test
    public void kdjOverAFlatWindow() {
        // One bar with a range, followed by ten flat bars.
        StringBuilder dates = new StringBuilder("\"2026-12-10 06:00:00\"");
        StringBuilder bars = new StringBuilder("[10,10,9,11]");
        for (int i = 1; i <= 10; i++) { // then ten bars that don't move
            dates.append(",\"2026-12-10 06:").append(10 + i).append(":00\"");
            bars.append(",[10,10,10,10]");
        }
        // Recalculating on the same instance replaces the seven bars parsed before the test.
        parse.calculate(new Gson().fromJson("{\"code\":200,\"data\":{\"dateList\":[" + dates
                + "],\"dataList\":[" + bars + "]}}", KLine.class));
        assertEquals(50f, parse.getKdjDatas().get(10).Ks, E);    // the last 9 bars are flat: rsv stays 50
        assertEquals(50f, parse.getKdjDatas().get(10).Js, E);
    }

    @Test
    public void minutesSkipEmptySlotsAndWidenTheRange() {
        TimeSharingPlan plan = new Gson().fromJson("{\"code\":200,\"data\":{\"open\":\"2026-12-10 06:00:00\","
                + "\"close\":\"2026-12-11 05:00:00\",\"dateList\":[\"06:01\",\"06:02\",\"06:03\",\"06:04\"],"
                + "\"dataList\":[10.5,-1,10.6,9.0]}}", TimeSharingPlan.class);
        // The minutes are parsed against a previous close of 10.
        parse.parseMinutes(plan, 10f);
        assertEquals(3, parse.getmDatas().size());
        // The -1 at 06:02 marks a minute with no price and is kept as a null slot.
        assertNull(parse.getmDatas().get(1));
        assertEquals(-0.1f, parse.getmDatas().get(3).percent, E);
        // 0.5 widens the bound to 0.65, 0.6 stays inside it, the fall of 1.0 widens it to 1.3.
        assertEquals(11.3f, parse.getMax(), E);
        // The range is symmetric about the close: 10 - 1.3.
        assertEquals(8.7f, parse.getMin(), E);
        // The widest move, 1.3, taken over the close of 10.
        assertEquals(0.13f, parse.getPercentMax(), E);

        // A plan whose only minute has no price.
        TimeSharingPlan flat = new Gson().fromJson("{\"code\":200,\"data\":{\"dateList\":[\"06:01\"],"
                + "\"dataList\":[-1]}}", TimeSharingPlan.class);
        parse.parseMinutes(flat, 10f);
        assertEquals(10.2f, parse.getMax(), E);                  // no move: 2% of the close
    }
}
