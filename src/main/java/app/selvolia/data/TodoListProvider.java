/*
 * Builds a fixed list of sixteen to-do list entries, each with three string resource ids and four
 * float values. A new list is created on every call, always in the same order.
 */
package app.selvolia.data;

import app.selvolia.config.EventIds;

import com.landarix.selvolia.model.entity.TodoList;

import java.util.ArrayList;
import java.util.List;

public class TodoListProvider {

    public TodoListProvider() {
    }

    /**
     * The int argument is ignored.
     */
    public TodoListProvider(int i) {
    }

    public List<TodoList> getTodoLists() {
        List<TodoList> todoLists = new ArrayList<>();
        // All four floats lie between 0 and 1. In every entry the third value exceeds the first
        // and the fourth exceeds the second; here 0.789 - 0.111 = 0.678 and 0.556 - 0.300 = 0.256.
        todoLists.add(new TodoList(EventIds.StringIds.y2, EventIds.StringIds.w2, EventIds.StringIds.x2,
                0.111f, 0.300f, 0.789f, 0.556f));
        todoLists.add(new TodoList(EventIds.StringIds.B2, EventIds.StringIds.z2, EventIds.StringIds.A2,
                0.133f, 0.219f, 0.756f, 0.644f));
        todoLists.add(new TodoList(EventIds.StringIds.E2, EventIds.StringIds.C2, EventIds.StringIds.D2,
                0.122f, 0.306f, 0.756f, 0.531f));
        todoLists.add(new TodoList(EventIds.StringIds.H2, EventIds.StringIds.F2, EventIds.StringIds.G2,
                0.078f, 0.194f, 0.856f, 0.638f));
        todoLists.add(new TodoList(EventIds.StringIds.K2, EventIds.StringIds.I2, EventIds.StringIds.J2,
                0.111f, 0.225f, 0.767f, 0.644f));
        todoLists.add(new TodoList(EventIds.StringIds.N2, EventIds.StringIds.L2, EventIds.StringIds.M2,
                0.122f, 0.256f, 0.756f, 0.644f));
        // This seventh entry repeats the fourth entry's first, third and fourth values, 0.078,
        // 0.856 and 0.638, and differs only in the second.
        todoLists.add(new TodoList(EventIds.StringIds.Q2, EventIds.StringIds.O2, EventIds.StringIds.P2,
                0.078f, 0.150f, 0.856f, 0.638f));
        todoLists.add(new TodoList(EventIds.StringIds.T2, EventIds.StringIds.R2, EventIds.StringIds.S2,
                0.122f, 0.206f, 0.756f, 0.656f));
        todoLists.add(new TodoList(EventIds.StringIds.W2, EventIds.StringIds.U2, EventIds.StringIds.V2,
                0.089f, 0.175f, 0.822f, 0.544f));
        // This entry has the widest gap between its first and third values, 0.033 to 0.933, a
        // difference of 0.9.
        todoLists.add(new TodoList(EventIds.StringIds.d2, EventIds.StringIds.b2, EventIds.StringIds.c2,
                0.033f, 0.225f, 0.933f, 0.569f));
        todoLists.add(new TodoList(EventIds.StringIds.g2, EventIds.StringIds.e2, EventIds.StringIds.f2,
                0.122f, 0.281f, 0.756f, 0.662f));
        todoLists.add(new TodoList(EventIds.StringIds.j2, EventIds.StringIds.h2, EventIds.StringIds.i2,
                0.089f, 0.256f, 0.822f, 0.569f));
        todoLists.add(new TodoList(EventIds.StringIds.m2, EventIds.StringIds.k2, EventIds.StringIds.l2,
                0.089f, 0.181f, 0.822f, 0.569f));
        todoLists.add(new TodoList(EventIds.StringIds.p2, EventIds.StringIds.n2, EventIds.StringIds.o2,
                0.111f, 0.1876f, 0.778f, 0.663f));
        todoLists.add(new TodoList(EventIds.StringIds.s2, EventIds.StringIds.q2, EventIds.StringIds.r2,
                0.111f, 0.156f, 0.756f, 0.650f));
        todoLists.add(new TodoList(EventIds.StringIds.v2, EventIds.StringIds.t2, EventIds.StringIds.u2,
                0.100f, 0.262f, 0.811f, 0.644f));

        return todoLists;
    }

}
