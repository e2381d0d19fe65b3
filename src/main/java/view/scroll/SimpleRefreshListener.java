package view.scroll;

import Dm.c_2;
import Dm.d_2;

import Gm.f_2;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import m.N_2;

/**
 * Every callback is an empty no-op, so a subclass overrides only the events it needs and all
 * others are ignored.
 */
public class SimpleRefreshListener implements f_2 {

    @Override
    public void j(@N_2 Dm.f_2 refreshLayout) {

    }

    @Override
    public void l(@N_2 Dm.f_2 refreshLayout) {

    }

    @Override
    public void k(@N_2 Dm.f_2 refreshLayout, @N_2 RefreshState oldState, @N_2 RefreshState newState) {

    }

    @Override
    public void a(d_2 header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void g(d_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void o(d_2 header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void f(d_2 header, boolean success) {

    }

    @Override
    public void h(c_2 footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void i(c_2 footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void s(c_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void q(c_2 footer, boolean success) {

    }
}
