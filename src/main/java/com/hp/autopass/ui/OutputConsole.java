/*
 * Scrolling text panel that acts as the window's log. Callers set or append text or stack traces,
 * every append scrolls to the bottom, and a Clear button below the text empties it.
 */
package com.hp.autopass.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class OutputConsole extends JPanel {

	private JTextArea m_outputTextarea;

	private JScrollPane rightBottomScrollPane;

	public OutputConsole() {
		// true makes the panel double-buffered.
		super(true);
		setLayout(new BorderLayout(1, 1));

		setBorder(new TitledBorder("Output Console"));
		m_outputTextarea = new JTextArea();
		JPanel northPanel = new JPanel(true);
		northPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));
		JButton clearButton = new JButton("Clear");
		clearButton.setPreferredSize(new Dimension(60, 25));
		clearButton.setToolTipText("Clear Output Area");
		northPanel.add(clearButton);
		clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent argE) {
				clearText();
			}
		});
		// The button row goes in SOUTH, below the text, and the scroll pane, added without a
		// constraint, fills CENTER.
		add(northPanel, BorderLayout.SOUTH);
		rightBottomScrollPane = new JScrollPane(m_outputTextarea);
		add(rightBottomScrollPane);
	}
	
    /**
     * Setting the vertical bar to its maximum scrolls the view to the bottom; Swing keeps the
     * value within the scroll range.
     */
    public void scrollToLast() {
        JScrollBar scrollBar = rightBottomScrollPane.getVerticalScrollBar();
        scrollBar.setValue(scrollBar.getMaximum());
	}

	public void setText(String argText) {
		m_outputTextarea.setText(argText);
	}

	public void appendText(String argText) {
		m_outputTextarea.append(argText);
		scrollToLast();
	}

	/**
	 * Adds "\r\n" before the text, so the text starts on a new line; on an empty console the first
	 * line stays blank. Each call appends and scrolls twice.
	 */
	public void appendTextInNewLine(String argText) {
		appendText("\r\n");
		appendText(argText);
	}

	public void clearText() {
		setText("");
	}

	/**
	 * Writes the complete stack trace into a string, where 100 is only the starting buffer size,
	 * and appends it on a new line.
	 */
	public void printException(Throwable argThrowable) {
		StringWriter stringWriter = new StringWriter(100);
		PrintWriter printWriter = new PrintWriter(stringWriter);
		argThrowable.printStackTrace(printWriter);
		appendTextInNewLine(stringWriter.toString());
	}
}
