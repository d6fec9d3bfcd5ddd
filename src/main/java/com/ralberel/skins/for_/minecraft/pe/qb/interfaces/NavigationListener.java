package com.ralberel.skins.for_.minecraft.pe.qb.interfaces;

/**
 * Интерфейс для обработки навигации по дравер-меню
 */

public interface NavigationListener {
    /**
     * Открываем фрагмент
     * @param idScreen имя
     * @param isTop фрагмент является первым в списке?
     */
    void openScreen(String idScreen, boolean isTop);
}
