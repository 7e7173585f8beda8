package com.brivavan.engine.map.sprite;

/**
 * 地图上的角色链表：从start起经Role.next串起
 */
public class RoleList {
	public Role start;

	/**
	 * 加到末尾（已在表中则不动）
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

	/**
	 * 移出表。被移出者的next保持不变，正沿表遍历的循环可以照常走下去
	 */
	public void remove(Role role) {
		if (start == null) {
			return;
		}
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
