/*
 * Holds one red packet record: remaining and participant counts, a creation Timestamp, a sum, a
 * count, a type and a guid. The only constructor takes all eight values, so every instance is
 * built complete, and setters can then change any field. Nothing checks the values against each
 * other, for example that remain_num stays between 0 and packet_count.
 */
package com.android.drinkplus.beans;

import java.sql.Timestamp;

/**
 * 红包记录实体类
 */
public class redPacketRecordInfoList {
    private int id;
    private int remain_num;
    private int participants_num;
    private Timestamp create_time;
    private int packet_sum;
    private int packet_count;
    private int packet_type;
    private String guid;

    /**
     * Argument order matters: packet_sum, packet_count and packet_type are adjacent ints, so
     * swapping two of them still compiles and silently stores the wrong values.
     */
    public redPacketRecordInfoList(int id, int remain_num, int participants_num, Timestamp create_time, int packet_sum,
                                   int packet_count, int packet_type, String guid) {
        this.id = id;
        this.remain_num = remain_num;
        this.participants_num = participants_num;
        // The Timestamp is stored by reference and is mutable, so a caller that changes its own
        // object also changes this record's time.
        this.create_time = create_time;
        this.packet_sum = packet_sum;
        this.packet_count = packet_count;
        this.packet_type = packet_type;
        this.guid = guid;
    }

    public int getId() {
        return id;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public int getParticipants_num() {
        return participants_num;
    }

    public Timestamp getCreate_time() {
        return create_time;
    }

    public int getPacket_sum() {
        return packet_sum;
    }

    public int getPacket_count() {
        return packet_count;
    }

    public int getPacket_type() {
        return packet_type;
    }

    public String getGuid() {
        return guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemain_num(int remain_num) {
        this.remain_num = remain_num;
    }

    public void setParticipants_num(int participants_num) {
        this.participants_num = participants_num;
    }

    public void setCreate_time(Timestamp create_time) {
        this.create_time = create_time;
    }

    public void setPacket_sum(int packet_sum) {
        this.packet_sum = packet_sum;
    }

    public void setPacket_count(int packet_count) {
        this.packet_count = packet_count;
    }

    public void setPacket_type(int packet_type) {
        this.packet_type = packet_type;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
