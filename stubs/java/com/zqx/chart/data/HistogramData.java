/*
 * Stand-in for histogramchart's HistogramData (com.zqx.chart.data), written from the app's
 * callers (CostFragment, AmouontFragment): the bars a Histogram draws.
 */
package com.zqx.chart.data;

/**
 * Labels (x) and values (y) of the bars, the number of bar slots (xpCount) and of value grid
 * lines (ypCount).
 */
public class HistogramData {
    private String[] xdata = new String[0];
    private float[] ydata = new float[0];
    private int xpCount;
    private int ypCount;

    public static Builder builder() {
        return new Builder();
    }

    public String[] getXdata() {
        return xdata;
    }

    public void setXdata(String[] xdata) {
        this.xdata = xdata;
    }

    public float[] getYdata() {
        return ydata;
    }

    public void setYdata(float[] ydata) {
        this.ydata = ydata;
    }

    public int getXpCount() {
        return xpCount;
    }

    public void setXpCount(int xpCount) {
        this.xpCount = xpCount;
    }

    public int getYpCount() {
        return ypCount;
    }

    public void setYpCount(int ypCount) {
        this.ypCount = ypCount;
    }

    public static class Builder {
        private final HistogramData data = new HistogramData();

        public Builder setXdata(String[] xdata) {
            data.xdata = xdata;
            return this;
        }

        public Builder setYdata(float[] ydata) {
            data.ydata = ydata;
            return this;
        }

        public Builder setXpCount(int xpCount) {
            data.xpCount = xpCount;
            return this;
        }

        public Builder setYpCount(int ypCount) {
            data.ypCount = ypCount;
            return this;
        }

        /**
         * The bars are drawn without animation, so the type is not kept.
         */
        public Builder setAnimType(int animType) {
            return this;
        }

        public HistogramData build() {
            return data;
        }
    }
}
