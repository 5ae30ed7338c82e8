package app.report;

import q3.f_2;

public final class PieValueFormatter extends f_2 {
    PieValueFormatter() {
    }

    @Override // q3.f_2
    public String d(float f) {
        // The cast truncates toward zero, so 3.9 shows as "3".
        return String.valueOf((int) f);
    }
}
