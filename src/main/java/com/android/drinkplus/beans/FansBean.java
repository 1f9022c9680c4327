/*
 * Red-packet record list. Each DataBean row holds a money total, packet_sum, as a double, while
 * its type, participant, packet and remaining counts are ints. All are public fields with matching
 * getters.
 */
package com.android.drinkplus.beans;

/**
 * 红包发放记录(/yuandi/redPacket/infos)
 */
public class FansBean extends ListBean<FansBean.DataBean> {
	public static class DataBean {
		public String redPacket_guid;
		public String create_time;
		public double packet_sum;
		public int packet_type;
		public int participants_num;
		public int packet_count;
		public int remain_num;

		public String getCreate_time() { return create_time; }
		public double getPacket_sum() { return packet_sum; }
		public int getPacket_type() { return packet_type; }
		public int getParticipants_num() { return participants_num; }
		public int getPacket_count() { return packet_count; }
		public int getRemain_num() { return remain_num; }
	}
}
