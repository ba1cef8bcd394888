package com.master.jyygapp.business.market.bean;

public class TicketCountList {
}
