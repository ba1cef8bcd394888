// Stand-in for MPAndroidChart 2.x (not served here): a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
