/*
 * Holds one row for a prize list: the prize image URL, the prize name, a winner string and,
 * optionally, the winners as UserListBean objects. The fields are package-private, so code in the
 * same package can read them directly as well as through the getters.
 */
package com.tencent.tga.liveplugin.live.lottery.bean;

import java.util.List;

public class ResultListBean {
    String prize_url, prize_name, prize_winner;
    List<LotteryResultBean.LotteryUserInfoBean.UserListBean> lotteryUserInfoBeanList;

    public List<LotteryResultBean.LotteryUserInfoBean.UserListBean> getLotteryUserInfoBeanList() {
        return lotteryUserInfoBeanList;
    }

    public void setLotteryUserInfoBeanList(List<LotteryResultBean.LotteryUserInfoBean.UserListBean> lotteryUserInfoBeanList) {
        this.lotteryUserInfoBeanList = lotteryUserInfoBeanList;
    }

    /**
     * Leaves lotteryUserInfoBeanList null, so readers of getLotteryUserInfoBeanList must handle
     * null.
     */
    public ResultListBean(String prize_url, String prize_name, String prize_winner) {
        this.prize_url = prize_url;
        this.prize_name = prize_name;
        this.prize_winner = prize_winner;
    }

    /**
     * Same as the three-argument form, but it also stores the winner list reference as given.
     */
    public ResultListBean(String prize_url, String prize_name, String prize_winner, List<LotteryResultBean.LotteryUserInfoBean.UserListBean> lotteryUserInfoBeanList) {
        this.prize_url = prize_url;
        this.prize_name = prize_name;
        this.prize_winner = prize_winner;
        this.lotteryUserInfoBeanList = lotteryUserInfoBeanList;
    }

    public String getPrize_url() {
        return prize_url;
    }

    public void setPrize_url(String prize_url) {
        this.prize_url = prize_url;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getPrize_winner() {
        return prize_winner;
    }

    public void setPrize_winner(String prize_winner) {
        this.prize_winner = prize_winner;
    }
}
