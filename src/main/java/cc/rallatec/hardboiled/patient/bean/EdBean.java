/*
 * Holds one recorded session's average and peak values, integer total, start and end timestamps,
 * and duration, with a setter and getter over each public field. Sorting a list of them orders it
 * by totalValue, ascending.
 */
package cc.rallatec.hardboiled.patient.bean;

public class EdBean implements Comparable<EdBean>  {
    //平均值
    public double average = 0;
    // 开始时间戳
    public long startTime = 0;
    // 最大值
    public double maxValue = 0;
    //结束时间戳
    public long endTime = 0;
    // 总值
    public int totalValue = 0;
    // 时长时间戳
    public long durationTime = 0;

    public void setAverage(double average) {
        this.average = average;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public double getAverage() {
        return average;
    }

    public long getStartTime() {
        return startTime;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public long getDurationTime() {
        return durationTime;
    }

    @Override
    public String toString() {
        // Lists every field, for logging.
        return "EdBean{" +
                "average=" + average +
                ", startTime=" + startTime +
                ", maxValue=" + maxValue +
                ", endTime=" + endTime +
                ", totalValue=" + totalValue +
                ", durationTime=" + durationTime +
                '}';
    }

    // 优先级排序
    @Override
    public int compareTo(EdBean o) {
        // The difference of the totals gives the sign: 30 against 50 returns -20, so the record
        // with 30 sorts first, and equal totals return 0.
        return this.getTotalValue() - o.getTotalValue();
    }

    /**
     * The int overload widens into the double field, so setAverage(7) stores 7.0. Java picks this
     * overload for int arguments and the double one otherwise.
     */
    public void setAverage(int average) {
        this.average = average;
    }
}
