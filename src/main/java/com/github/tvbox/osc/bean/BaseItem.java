package com.github.tvbox.osc.bean;

// Base of the items that a list can reorder.
public class BaseItem {
}
