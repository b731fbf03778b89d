package com.telnovex.timer.views.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;

public class RepeatRuleMonthView extends com.haibin.calendarview.MultiMonthView {
    public int selectRadius;

    public RepeatRuleMonthView(Context context) {
        super(context);
    }

    @Override
    public boolean A(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isCurrentMonth) {
        // Float division keeps half pixels: q of 101 puts the centre at x + 50.5.
        canvas.drawCircle((float) x + (float) q / 2.0F, (float) y + (float) p / 2.0F, (float) selectRadius, i);
        return true;
    }

    @Override
    public void B(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int centerX = x + q / 2;
        String day = String.valueOf(calendar.i());
        if (isSelected) {
            canvas.drawText(day, centerX, r + y, k);
        } else if (calendar.D()) {
            // The colour is set right before drawing because b and c are shared across cells.
            b.setColor(0xFF333333);
            canvas.drawText(day, centerX, r + y, b);
        } else {
            c.setColor(0xFFE1E1E1);
            canvas.drawText(day, centerX, r + y, c);
        }



    }

    @Override
    public void h() {
        // Multiplying first keeps precision: a minimum of 100 gives 40, and 99 gives 198 / 5 = 39.
        selectRadius = Math.min(q, p) * 2 / 5;
    }


    @Override
    public void z(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }


}
