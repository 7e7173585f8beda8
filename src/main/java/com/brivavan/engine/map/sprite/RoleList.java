/*
 * Singly linked list of roles threaded through Role.next, with start as the head.
 */
package com.brivavan.engine.map.sprite;

public class RoleList {
	public Role start;

	/**
	 * Walks to the tail while checking for the role, so adding a role already present does
	 * nothing. Otherwise the role is appended with its next cleared.
	 */
	public void add(Role role) {
		if (start == null) {
			start = role;
			role.next = null;
			return;
		}
		Role r = start;
		while (true) {
			if (r == role) {
				return;
			}
			if (r.next == null) {
				break;
			}
			r = r.next;
		}
		r.next = role;
		role.next = null;
	}

	// 被移出者的next不变，正沿表遍历的循环可以照常走下去
	public void remove(Role role) {
		if (start == null) {
			return;
		}
		// Only the first match is unlinked.
		if (start == role) {
			start = role.next;
			return;
		}
		Role r = start;
		while (r.next != null) {
			if (r.next == role) {
				r.next = role.next;
				return;
			}
			r = r.next;
		}
	}
}
