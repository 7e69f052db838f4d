/*
 * Supplies the Russian text for every field of Strings, assigned through this in the constructor
 * in the same order as the English set. Line breaks are written into the strings, and several
 * words are split across lines with a hyphen, so changing wording means redoing the breaks by
 * hand. The hints array is rebuilt from the seven hint fields at the end.
 */
package com.soltevio.bertha.Res;

import com.badlogic.gdx.utils.Array;

public class StringsRus extends Strings {

    public StringsRus() {
        this.titles1 = "Роберта разбудил кошмарный сон, в котором\n" +
                "он убил собственную жену и дочь.\n" +
                "Хорошо, что это был всего лишь сон...     \n" +
                "Или нет?";
        this.page1Date = "23 февраля 1994 года";
        // Hyphens such as the one ending the second line mark a word broken across two lines, not
        // punctuation to remove.
        this.page1 = "Прошло 6 лет с тех пор,\n" +
                "как мы с Робертом поже -\n" +
                "нились. В прошлом году\n" +
                "мы купили собственный\n" +
                "дом и втроем с дочерью\n" +
                "переехали туда. Но Роберт-\n" +
                "та словно подменили. Он\n" +
                "стал грубить, пропадать\n" +
                "по ночам и даже несколько\n" +
                "раз избил меня";
        this.page2Date = "7 августа 1994 года";
        this.page2 = "Несколько месяцев назад\n" +
                "я начала встречаться с\n" +
                "Брайном, моим давним\n" +
                "знакомым. Хоть он и же-\n" +
                "нат, он настроен очень\n" +
                "серьезно... Я уже не в силах\n" +
                "терпеть выходки роберта";
        this.page3Date = "12 октября 1994г.";
        this.page3 = "Брайн сегодня заметил\n" +
                "синяки на моем лице. Мне\n" +
                "пришлось рассказать ему,\n" +
                "как муж со мной обраще-\n" +
                "тся. Он был очень зол и\n" +
                "обещал разобраться с \n" +
                "Робертом. Я его едва отго-\n" +
                "ворила. Боюсь, как бы он не\n" +
                "наведался к нему в мое\n" +
                "отсутствие.";
        this.page4Date = "27 февраля 1995 года";
        this.page4 = "Сегодня Роберту исполня -\n" +
                "ется 28. Уже десять вече -\n" +
                "ра, а его все нет.\n" +
                "Кажется, свой день рож -\n" +
                "дения он решил отметить\n" +
                "без меня";
        this.page5Date = "7 апреля 1995 года";
        this.page5 = "Сегодня взломала ноутбук\n" +
                "Роберта. Это было неслож -\n" +
                "но, потому что этот\n" +
                "несчастный не в состоянии\n" +
                "придумать и запомнить\n" +
                "ни один пароль.\n" +
                "К сожалению, все мои опа -\n" +
                "сения подтвердились...";
        this.hint1 = "Проверьте почтовый ящик";
        this.hint2 = "От Брайна можно спрятаться\n" +
                "в шкафу.";
        this.hint3 = "Кто бы ни заперся в ванной, надо\n" +
                "попробовать перекрыть ему воду.";
        this.hint4 = "Нужный ключ находится в ванной.";
        // Unlike the English hint5, this text points to a note in the kitchen rather than to the
        // year of birth.
        this.hint5 = "Воспользуйтесь запиской на кухне, чтобы\n" +
                "разгадать пароль от сейфа.";
        // hint6 spans three lines where the English version uses two; the breaks are in the string
        // itself.
        this.hint6 = "Револьвером можно что-нибудь\n" +
                "прострелить. Например,\n" +
                "навесной замок.";
        this.hint7 = "Они не уйдут, пока не заберут\n" +
                "с собой изменника.";
        // hintWill stays outside the hints array.
        this.hintWill = "Подсказка через:";

        // Same layout as the English list: capacity 7, hint1 at index 0 through hint7 at index 6,
        // so an index means the same slot in both languages.
        this.hints = new Array<String>(7);
        this.hints.add(hint1);
        this.hints.add(hint2);
        this.hints.add(hint3);
        this.hints.add(hint4);
        this.hints.add(hint5);
        this.hints.add(hint6);
        this.hints.add(hint7);
    }
}
